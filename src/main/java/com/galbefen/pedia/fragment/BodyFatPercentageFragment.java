/*
 * Calculates a body fat percentage, with the form pre-filled from saved preferences. onCreate
 * creates AppPreferences, onCreateView inflates the layout and binds the views, and
 * onActivityCreated, which runs after both, fills the fields and attaches the button listener. Age
 * is derived from the stored birthday, and the BMI is the value saved by the BMI screen. The
 * result uses only age and BMI; the weight field is shown but not read.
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

public class BodyFatPercentageFragment extends Fragment {
	
	AppPreferences preferences;
	private EditText edtweight;
	private EditText edtbmi;
	private EditText edtage;
	private TextView txtbodfat;
	private Button btncalc;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public BodyFatPercentageFragment() {}
	
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = new AppPreferences(getActivity());
	};
	
	public android.view.View onCreateView(
			android.view.LayoutInflater inflater, 
			android.view.ViewGroup container,
			android.os.Bundle savedInstanceState){
		View rootView = inflater.inflate(R.layout.fragment_body_fat_percentage, container, false);
		edtweight 	= (EditText) rootView.findViewById(R.id.edtweight);
		edtbmi 		= (EditText) rootView.findViewById(R.id.edtbmi);
		edtage 		= (EditText) rootView.findViewById(R.id.edtage);
		txtbodfat 	= (TextView) rootView.findViewById(R.id.txtbodfat);
		btncalc		= (Button) rootView.findViewById(R.id.btncalc);
		return rootView;
	};
	
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		edtage.setText(Formulas.getAge(preferences.getBirthday())+"");
		// This is the string BodyMassIndexFragment saves after its last successful calculation.
		edtbmi.setText(preferences.getBmi());
		edtweight.setText(preferences.getWeight()+"");
		btncalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					// Integer.valueOf rejects a decimal age such as "30.5", and both parses reject
					// an empty field; each case throws NumberFormatException, which shows the
					// toast and leaves the previous result on screen.
					double bodyFat = Formulas.getBodyFatPercentage(
							Integer.valueOf(edtage.getText().toString().trim()),
							Double.parseDouble(edtbmi.getText().toString().trim()));
					txtbodfat.setText(bodyFat+"");
				} catch (NumberFormatException e) {
					Utils.showToast(getActivity(), "Fields must be filled with numbers");
				}
			}
		});
	};

}
