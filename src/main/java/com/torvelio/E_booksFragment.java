/*
 * Shows a fixed list of four e-book titles and opens one PDF link in an outside app when any title
 * is tapped. The titles are built in code each time the view is created and handed to
 * Ebookadapter; the fragment also sets the host activity's title and replaces the options menu
 * with its own.
 */
package com.torvelio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class E_booksFragment extends Fragment {
    List<Ebookitem> rowItems;
    ListView listView;
    /**
     * The address every list entry opens, handed to the system as a plain view intent.
     */
    String pdfurl="http://www.environmentandsociety.org/sites/default/files/2011_3.pdf";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.e_booksfragment, container, false);

       ArrayList<Ebookitem> listdata= GetlistData();
       ListView list=rootView.findViewById(R.id.ebook_list);
      list.setAdapter(new Ebookadapter(getActivity(),listdata));

// Needed for onCreateOptionsMenu and onOptionsItemSelected below to be called for this fragment.
setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("E-Learning");

        // Every entry opens the same PDF
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int position, long id) {
                // ACTION_VIEW lets the system choose an app able to show the link, such as a
                // browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfurl));
                startActivity(intent);
            }
        });

return rootView;
    }

    private ArrayList<Ebookitem> GetlistData() {
        // The order here is the order on screen; each item carries only a title.
        ArrayList<Ebookitem> feedsList = new ArrayList<>();
        Ebookitem item = new Ebookitem();
        item.setbookname("The Future of Environmental History ");
        feedsList.add(item);

        Ebookitem item2 = new Ebookitem();
        item2.setbookname("Digitalization of india");
        feedsList.add(item2);

        Ebookitem item3 = new Ebookitem();
        item3.setbookname("General Studies");
        feedsList.add(item3);


        Ebookitem item4 = new Ebookitem();
        item4.setbookname("Role of Mahatma Gandhi In Indian Fight");
        feedsList.add(item4);

        return feedsList;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu1, MenuInflater inflater) {

        // Clearing first drops entries added by the activity or other fragments before this menu
        // is inflated.
        menu1.clear();
        super.onCreateOptionsMenu(menu1, inflater);
        inflater.inflate(R.menu.menu_main, menu1);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar actions click
        // The notification item does nothing here and falls through to the default handling.
        if (item.getItemId() == R.id.notification) {
        }

        return super.onOptionsItemSelected(item);
    }

}
