/*
 * Calculates lean body mass from weight, height and the sex stored in preferences, with weight and
 * height pre-filled from preferences. The lifecycle order is the same as in the other calculators:
 * preferences are created in onCreate, the views are bound in onCreateView, and the fields and the
 * button listener are set in onActivityCreated, once the views exist.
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

public class LeanBodyMassFragment extends Fragment {
	
	EditText edtweight;
	EditText edtheight;
	Button btncalc;
	TextView txtlbm;
	AppPreferences appPreferences;
	
	public LeanBodyMassFragment(){}
	
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPreferences = new AppPreferences(getActivity());
	};
	
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_lean_body_mass, container, false);
		edtweight 	= (EditText) rootView.findViewById(R.id.edtweight);
		edtheight	= (EditText) rootView.findViewById(R.id.edtheight);
		txtlbm		= (TextView) rootView.findViewById(R.id.txtlbm);
		btncalc		= (Button) rootView.findViewById(R.id.btncalc);
		return rootView;
	};
	
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Concatenating with "" shows the stored numbers as text in the form.
		edtweight.setText(appPreferences.getWeight()+"");
		edtheight.setText(appPreferences.getHeight()+"");
		btncalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// No trim is needed, because Double.parseDouble ignores leading and trailing
					// whitespace; an empty or non-numeric field still throws NumberFormatException
					// and shows the toast.
					double lbm = Formulas.getLeanBodyMass(
							Double.parseDouble(edtweight.getText().toString())
							, Double.parseDouble(edtheight.getText().toString())
							, (appPreferences.getSex().equals("Male")) ? Formulas.Sex.MALE : Formulas.Sex.FEMALE);
					txtlbm.setText(""+lbm);
				} catch (NumberFormatException e) {
					Utils.showToast(getActivity(), "Fields must be filled with numbers");
				}
				
			}
		});
	};

}
