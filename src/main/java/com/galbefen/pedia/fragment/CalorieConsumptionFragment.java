/*
 * Estimates a calorie consumption rate from age, height, weight and sex. Age is recomputed from
 * the stored birthday each time the view is created, while height and weight are pre-filled from
 * preferences. Sex is not on the form; it is read from preferences when the button is pressed. The
 * views are bound in onCreateView before onActivityCreated fills them and attaches the listener.
 */
package com.galbefen.pedia.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galbefen.pedia.R;
import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Formulas;
import com.galbefen.pedia.utils.Utils;

public class CalorieConsumptionFragment extends Fragment{
	
	private EditText edtage;
	private EditText edtweight;
	private EditText edtheight;
	private TextView txtcalcom;
	private Button btncalc;
	AppPreferences preferences;
	
	public CalorieConsumptionFragment(){}
	
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = new AppPreferences(getActivity());
	};
	
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_calorie_consumption, container, false);
		edtage 		= (EditText) rootView.findViewById(R.id.edtage);
		edtweight	= (EditText) rootView.findViewById(R.id.edtweight);
		edtheight 	= (EditText) rootView.findViewById(R.id.edtheight);
		txtcalcom 	= (TextView) rootView.findViewById(R.id.txtcalcom);
		btncalc		= (Button) rootView.findViewById(R.id.btncalc);
		return rootView;
	};
	
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Age is derived here rather than stored, so it follows the birthday saved in preferences.
		edtage.setText(Formulas.getAge(preferences.getBirthday())+"");
		edtheight.setText(preferences.getHeight()+"");
		edtweight.setText(preferences.getWeight()+"");
		btncalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Height is passed before weight here, which is the reverse of the order
					// LeanBodyMassFragment uses for its formula.
					double calcom = Formulas.getCalorieConsumptionRate(
							Integer.parseInt(edtage.getText().toString().trim())
							, Double.parseDouble(edtheight.getText().toString().trim())
							, Double.parseDouble(edtweight.getText().toString().trim())
							,((preferences.getSex().equals("Male")) ? Formulas.Sex.MALE : Formulas.Sex.FEMALE));
					txtcalcom.setText(""+calcom);
				} catch (NumberFormatException e) {
					Utils.showToast(getActivity(), "Fields must be filled with numbers");
				}
			}
		});
	};

}
