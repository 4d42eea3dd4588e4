/*
 * Estimates resting metabolic rate. Fields for age, weight and height are prefilled from saved
 * preferences and can be edited, and the button passes the parsed values, with the saved sex, to
 * Formulas.getRestingMetabolicRate and shows the result.
 */
package com.galbefen.pedia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galbefen.pedia.R;
import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Formulas;
import com.galbefen.pedia.utils.Utils;

public class RestingMetabolicRateFragment extends Fragment{

	EditText edtage,edtweight,edtheight;
	Button btncalc;
	TextView txtrmr;
	
	AppPreferences appPreferences;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPreferences=new AppPreferences(getActivity());
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_resting_metabolic, container, false);
        edtage=(EditText)rootView.findViewById(R.id.edtage);
        edtweight=(EditText)rootView.findViewById(R.id.edtweight);
        edtheight=(EditText)rootView.findViewById(R.id.edtheight);
        txtrmr=(TextView)rootView.findViewById(R.id.txtrmr);
        btncalc=(Button)rootView.findViewById(R.id.btncalc);
        return rootView;
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Age comes from the saved yyyy-MM-dd birthday through Formulas.getAge; weight is the
		// saved int, so a weight never saved shows as 0.
		edtage.setText(Formulas.getAge(appPreferences.getBirthday())+"");
        edtweight.setText(appPreferences.getWeight()+"");
        edtheight.setText(appPreferences.getHeight()+"");
        
		btncalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				try {
					// Only the exact string Male selects MALE; any other saved value selects
					// FEMALE. Both parseDouble and valueOf throw NumberFormatException on blank or
					// non-numeric text, which the catch turns into a toast.
					double rmr=Formulas.getRestingMetabolicRate(Double.parseDouble(edtweight.getText().toString().trim()), Double.valueOf(edtheight.getText().toString().trim()), Integer.parseInt(edtage.getText().toString().trim()), (appPreferences.getSex().equals("Male")?Formulas.Sex.MALE:Formulas.Sex.FEMALE));
					// The value arrives already rounded to two places; e.g. a female weighing 60
					// kg, 165 cm tall and aged 40 gives 1270.25.
					txtrmr.setText(rmr+"");
				} catch (NumberFormatException e) {
					Utils.showToast(getActivity(), "Fields must be filled with numbers");
				}
				
			}
		});
	}
}
