/*
 * Builds the parent dashboard screen, which shows the session details and a set of tiles that each
 * open another screen. It inflates the layout, applies bundled fonts to the labels and prints the
 * school name, academic session and admission number read from the "Session" preferences file. It
 * also copies any fragment arguments into fields. Each tile's click replaces the host activity's
 * main_fragment_container with a destination fragment and pushes that change on the back stack, so
 * pressing Back pops the transaction and shows this dashboard again. The host must be a
 * DrawerActivity, and the options menu is rebuilt from menu_main alone.
 */
package com.torvelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {



	/**
	 * Label views, looked up and given a typeface in onCreateView; accsession receives the bold
	 * face and the session text.
	 */
	TextView txtattandance, txtholidays, txttimetable, txtelearning,
			txtpayfee, txtexamresult, txthomework, txtbusroute, txtevents,
			txtdiary,scholdiary, txtexamscheule, txtnoticeboard, txtprofile, txtpractschedule,txtactivity,accsession;
	Button busroute;
	LinearLayout lilviewdiary;

	/**
	 * Clickable tile containers; each one found in the layout gets a listener that swaps in its
	 * own destination fragment.
	 */
	LinearLayout lilattandance, lilholiday, liltimetable, lilelearning,
			lilfees, lilexamresult, lilhomework, lilbusroute, lilevents,
			lilexamschedule, lilnoticeboard, lilprofile,liactivity,lilpractical,lilwritequery;
	ListView lvevents;
	/**
	 * Built from the two lists below, which run in parallel: datelist entry i is the date shown
	 * for eventlist entry i.
	 */
	EventAdapter ea;
	ArrayList<String> eventlist = new ArrayList();
	ArrayList<String> datelist = new ArrayList();
	ImageView imgprofile;
	String json = "";
	JSONObject jsonObj;
	JSONArray ja = null;
	String imgpath = "https://school.example/views/manage_student/php/pdf/res/";
	/**
	 * These argument fields keep their empty-string defaults when the fragment is created without
	 * arguments.
	 */
	String schlcode = "";
	String imgname = "", addno, admno = "", cls = "", regno = "";
	/**
	 * Name of the private SharedPreferences file that onCreateView reads the logged-in session
	 * values from.
	 */
	public static final String MyPREF = "Session";
	SharedPreferences eschool;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.parentsdashboard,
				container, false);
		// This makes the framework call onCreateOptionsMenu below; the cast on the next line
		// throws ClassCastException if the host activity is not a DrawerActivity.
		setHasOptionsMenu(true);
		((DrawerActivity) getActivity())
				.setActionBarTitle("Dashboard");

        // createFromAsset throws a RuntimeException when the named font is missing from the app's
        // assets folder.
        Typeface tfregular = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Dosis-Regular.ttf");
        Typeface tf_bold = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Dosis-Bold.ttf");
        Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Dosis-Medium.ttf");
		// Each id must exist in parentsdashboard, or findViewById returns null and the later
		// setTypeface or setOnClickListener call throws NullPointerException.
		lilattandance = view.findViewById(R.id.lilayattendence);
		lilholiday = view.findViewById(R.id.lilholidays);
		lilwritequery = view.findViewById(R.id.lilwritequery);
		lilfees = view.findViewById(R.id.lilfees);
		lilviewdiary = view.findViewById(R.id.lilviewdiary);

		txtpractschedule= view.findViewById(R.id.txtpractschedule);
		txtpractschedule.setTypeface(tfregular);
		txtprofile = view.findViewById(R.id.txtprofile);
		txtprofile.setTypeface(tfregular);
		txtevents = view.findViewById(R.id.txtevents);
		txtevents.setTypeface(tfregular);
		txtnoticeboard = view.findViewById(R.id.txtnoticeboard);
		txtnoticeboard.setTypeface(tfregular);
		txtexamresult = view.findViewById(R.id.txtexamresult);
		txtexamresult.setTypeface(tfregular);
		txtattandance = view.findViewById(R.id.txtattandance);
		txtattandance.setTypeface(tfregular);
		txtholidays = view.findViewById(R.id.txtholidays);
		txtholidays.setTypeface(tfregular);
		scholdiary = view.findViewById(R.id.scholdiary);
		scholdiary.setTypeface(tfregular);
		txtpayfee = view.findViewById(R.id.txtpayfee);
		txtpayfee.setTypeface(tfregular);
		txtbusroute = view.findViewById(R.id.txtbusroute);
		txtbusroute.setTypeface(tfregular);
		txthomework = view.findViewById(R.id.txthomework);
		txthomework.setTypeface(tfregular);
		txtexamscheule = view.findViewById(R.id.txtexamscheule);
		txtexamscheule.setTypeface(tfregular);
		txttimetable = view.findViewById(R.id.txttimetable);
		txttimetable.setTypeface(tfregular);
		txtelearning = view.findViewById(R.id.txtelearning);
		txtelearning.setTypeface(tfregular);
		txtdiary = view.findViewById(R.id.txtdiary);
		txtdiary.setTypeface(tfregular);
		txtactivity = view.findViewById(R.id.txtactivity);
		txtactivity.setTypeface(tfregular);

		lilpractical = view.findViewById(R.id.lilpractical);
		lilwritequery = view.findViewById(R.id.lilwritequery);

		lilbusroute = view.findViewById(R.id.lilbusroute);
		lilhomework = view.findViewById(R.id.lilhomework);

		lilexamschedule = view
				.findViewById(R.id.lilexamschedule);
		liltimetable = view.findViewById(R.id.liltimetable);
		lilelearning = view.findViewById(R.id.lilelearning);
		lilprofile = view.findViewById(R.id.lilprofile);

		lilevents = view.findViewById(R.id.lilevents);
		lilnoticeboard = view.findViewById(R.id.lilnoticeboard);
		lilexamresult = view.findViewById(R.id.lilexamresult);
		accsession=view.findViewById(R.id.txtacdmcsession);
		accsession.setTypeface(tf_bold);

		liactivity = view.findViewById(R.id.liactivity);

		// getString returns the given default when a key is absent, so toUpperCase below never
		// receives null even before the session is stored.
		eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
		addno = eschool.getString("Admissionno", "");
		// Both values are written to the log at error level under these tags; a missing Rollno
		// logs a single space.
		Log.e("Roll No =", eschool.getString("Rollno", " "));
		Log.e("Schoolname", eschool.getString("schoolname", ""));
		// Only the school name and session are upper-cased. For example, "oak hill", "term a" and
		// "A12" produce three lines: "OAK HILL", "Academic Session :TERM A" and "Student Admission
		// No:A12".
		accsession.setText(eschool.getString("schoolname", "").toUpperCase() +
				"\nAcademic Session :"+eschool.getString("session", "").toUpperCase() +
				"\nStudent Admission No:"+eschool.getString("Admissionno", ""));
		// getArguments returns null for a fragment created without setArguments. Bundle.getString
		// returns null for an absent key, so a bundle lacking a key sets that field to null.
		Bundle bundle = this.getArguments();

		if (bundle != null) {
			admno = bundle.getString("Admissionno");
			cls = bundle.getString("class");
			schlcode = bundle.getString("schlcode");
			imgname = bundle.getString("imgname");
			regno = bundle.getString("regno");
		}

		// The lists are fields that outlive the view. Returning from the back stack runs
		// onCreateView again on the same instance, so clearing first keeps the events from being
		// added twice.
		eventlist.clear();
		datelist.clear();
		eventlist.add("Republic Day celebration");
		eventlist.add("Annual sports meet");
		datelist.add("26-Jan-2016");
		datelist.add("20-Apr-2016 to 30-Apr-2016");
		// The adapter receives the two lists in matching order.
		ea = new EventAdapter(getActivity(), eventlist, datelist);

		// replace removes this fragment's view from the container, and addToBackStack(null)
		// records the transaction without a name so Back can undo it.
		lilattandance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AttendanceFragment attandance = new AttendanceFragment();
				getActivity().getSupportFragmentManager()
						.beginTransaction().replace(R.id.main_fragment_container, attandance)
						.addToBackStack(null).commit();

			}
		});
		// Same pattern as the attendance tile: a fresh Studentprofile instance is created on every
		// click, so no state is carried between visits.
		lilprofile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			getActivity().getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.main_fragment_container, new Studentprofile()).
					addToBackStack(null).commit();
			}
		});

		// lilviewdiary is found earlier with the first group of tiles; a click opens Viewdiary the
		// same way.
		lilviewdiary.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container, new Viewdiary()).
						addToBackStack(null).commit();
			}
		});

		lilholiday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new HolidaysFragment()).addToBackStack(null).commit();
			}
		});
		// lilwritequery is bound to the same view id in both lookups, so this listener goes on
		// that one view.
		lilwritequery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new WriteQueryFragement()).addToBackStack(null).commit();
			}
		});
		lilexamschedule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new ExamSchedule()).addToBackStack(null).commit();

			}
		});
		// Each listener calls getActivity() when the click happens, so it uses the activity the
		// fragment is attached to at that moment.
		liltimetable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container, new Time_table()).
						addToBackStack(null).commit();
			}
		});
		lilelearning.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new E_booksFragment())
						.addToBackStack(null).commit();

			}
		});

		lilnoticeboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container, new Notice_fragment()).
						addToBackStack(null).commit();
			}
		});

		// Opens the fee payment screen; the admission number and other argument fields are not
		// passed to it here.
		lilfees.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new FeePaymentFragment()).addToBackStack(null).commit();

			}
		});
		lilexamresult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new ExamResultFragment()).addToBackStack(null).commit();
			}
		});
		lilevents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new UpcomeventsFragment()).addToBackStack(null).commit();
			}
		});
		lilhomework.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container,
								new HomeworkFragment()).addToBackStack(null).commit();

			}
		});
		// The bus route tile opens Busroute; the busroute Button field is never looked up in this
		// method.
		lilbusroute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container, new Busroute()).
						addToBackStack(null).commit();

			}
		});
		lilpractical.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container, new Studentpractical()).
						addToBackStack(null).commit();

			}
		});

		// The last tile wired here; every tile follows the same replace, addToBackStack and commit
		// order.
		liactivity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.main_fragment_container, new StudentActivity()).
						addToBackStack(null).commit();

			}
		});

		// The fully wired view goes back to the fragment manager, which attaches it to the
		// container.
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items that the activity or earlier fragments added, so only the
		// items from menu_main remain.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		// Every selection is delegated to Fragment's default, which returns false, so the activity
		// or other fragments get to handle the item.
		return super.onOptionsItemSelected(item);
	}

}
