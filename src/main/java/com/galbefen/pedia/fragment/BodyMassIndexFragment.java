/*
 * Calculates body mass index from weight and height, which are pre-filled from preferences. It
 * follows the same order as the other calculators: preferences are created in onCreate, views are
 * bound in onCreateView, and the fields and listener are set up in onActivityCreated. Each
 * successful result is written back to preferences as a string, which is where
 * BodyFatPercentageFragment reads its BMI from.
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

public class BodyMassIndexFragment extends Fragment {
	
	private EditText edtweight;
	private EditText edtheight;
	private Button btncalc;
	private TextView txtbmi;
	AppPreferences appPreferences;
	
	public BodyMassIndexFragment(){}
	
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPreferences = new AppPreferences(getActivity());
	};
	
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bmi, container, false);
		edtweight 	= (EditText) rootView.findViewById(R.id.edtweight);
		edtheight 	= (EditText) rootView.findViewById(R.id.edtheight);
		btncalc		= (Button) rootView.findViewById(R.id.btncalc);
		txtbmi  	= (TextView) rootView.findViewById(R.id.txtbmi);
		return rootView;
	};
	
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Concatenating with "" turns whatever the preferences return into text for the field.
		edtweight.setText(appPreferences.getWeight()+"");
		edtheight.setText(appPreferences.getHeight()+"");
		btncalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				try {
					// An empty or non-numeric field throws NumberFormatException before anything
					// is shown or saved, so both the displayed and the stored BMI keep their old
					// values.
					double bmi = 
							Formulas.getBodyMassIndex(
									Double.valueOf(edtweight.getText().toString().trim())
									, Double.valueOf(edtheight.getText().toString().trim()));
					txtbmi.setText(bmi+"");
					// The BMI is saved only after a successful calculation, so the body fat screen
					// always receives a value that parsed.
					appPreferences.setBmi(String.valueOf(bmi));
				} catch (NumberFormatException e) {
					Utils.showToast(getActivity(), "Fields must be filled with numbers");
				}
			}
		});
	};

}
