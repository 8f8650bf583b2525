/*
 * Builds the teacher's home screen as a fragment. It inflates a grid of tiles, styles their labels
 * with bundled fonts, and shows the teacher and school names read from the "Session" preferences.
 * Each tile then opens another screen by replacing the fragment in the host's main container and
 * pushing that swap onto the back stack, so Back returns here. The host activity must be a
 * Teacher_drawer, because the title call casts to it and any other host throws ClassCastException.
 */
package com.torvelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class TeacherDashbord extends Fragment {

    /**
     * Preferences file name shared with whatever code stores the login session; reading any other
     * name would only ever return the defaults.
     */
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    LinearLayout lilteachertakeatt,liltransport,lilhomework,lilteacherviewevent,lilteacherviewholiday,
            lilteacherviewatt,lilteaachelab,lildiary;
    TextView txtteachername,txtattandance,holidays,events,txtattreport,transportdetail,homeworkassign,txtpract,txtstdiary;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        final View view = inflater.inflate(R.layout.activity_teacher_dashbord,container,false);
        // Lets this fragment take part in the host's options menu, so menu callbacks reach it.
        setHasOptionsMenu(true);

        ((Teacher_drawer) getActivity()).setActionBarTitle("DashBoard");

        // Fonts are loaded again each time the view is created; the regular face styles tile
        // labels and the bold one the name header. A missing asset makes createFromAsset throw.
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Dosis-Regular.ttf");
        Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Dosis-Bold.ttf");
        Typeface.createFromAsset(getActivity().getAssets(),"fonts/Dosis-Medium.ttf");

        // Each lookup depends on the id existing in the inflated layout; a missing id gives null,
        // and the later setTypeface or setOnClickListener call on it throws.
        lilteachertakeatt = view.findViewById(R.id.lilteachertakeatt);
        liltransport=view.findViewById(R.id.liltransportdetail);
        lilhomework=view.findViewById(R.id.lilhomework);
        lilteacherviewevent=view.findViewById(R.id.lilteacherviewevent);
        lilteacherviewholiday=view.findViewById(R.id.lilteacherviewholiday);
        lilteacherviewatt=view.findViewById(R.id.lilteacherviewatt);
        lilteaachelab=view.findViewById(R.id.lilteaachelab);
        txtteachername=view.findViewById(R.id.tvteachername);
        txtattandance=view.findViewById(R.id.txtattandance);
        txtattandance.setTypeface(font1);
        events=view.findViewById(R.id.events);
        events.setTypeface(font1);
        holidays=view.findViewById(R.id.holidays);
        holidays.setTypeface(font1);
        txtattreport=view.findViewById(R.id.txtattreport);
        txtattreport.setTypeface(font1);
        transportdetail=view.findViewById(R.id.transportdetail);
        transportdetail.setTypeface(font1);
        homeworkassign=view.findViewById(R.id.homeworkassign);
        homeworkassign.setTypeface(font1);
        txtpract=view.findViewById(R.id.txtpract);
        txtpract.setTypeface(font1);
        txtstdiary=view.findViewById(R.id.txtstdiary);
        txtstdiary.setTypeface(font1);
        lildiary=view.findViewById(R.id.lildiary);

        // MODE_PRIVATE limits the file to this app; the same file name must be used wherever the
        // teacher and school names are saved.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        Log.e("teachername =",eschool.getString("teachername"," "));
        // Missing keys fall back to a single space, so with no session the header is just spaces
        // around a blank line; "amy" and "oak school" become "AMY\n\nOAK SCHOOL".
        txtteachername.setText(eschool.getString("teachername"," ").toUpperCase()+"\n\n"+eschool.getString("schoolname"," ").toUpperCase());
        txtteachername.setTypeface(font2);

        // Every tile follows one pattern: replace the contents of main_fragment_container with a
        // new screen instance and add the transaction to the unnamed back stack.
        lilteachertakeatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() is read at click time, not when the view is built; it returns null
                // if the fragment has been detached by then.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Take_attandance()).addToBackStack(null).commit();
            }
        });
        lilteacherviewatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Teacher_attandence_report()).addToBackStack(null).commit();
            }
        });
        lilteacherviewholiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Teacher_view_holiday()).addToBackStack(null).commit();
            }
        });
        lilteacherviewevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Teacher_view_event()).addToBackStack(null).commit();
            }
        });
        // The transport tile field is bound to the layout id liltransportdetail, whose name
        // differs from the field's.
        liltransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Teacher_Transport_detail()).addToBackStack(null).commit();
            }
        });
        lilhomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Homeworkassign()).addToBackStack(null).commit();
            }
        });

        lilteaachelab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new TeacherlabPractical()).addToBackStack(null).commit();
            }
        });
        // The diary tile is found after the text views, but before this listener is set, so the
        // listener call does not hit null.
        lildiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Studentdiary()).addToBackStack(null).commit();
            }
        });
        // The returned view becomes this fragment's root, and the listeners set above stay
        // attached to it.
        return view;
    }
}
