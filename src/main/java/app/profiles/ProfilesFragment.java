/*
 * Inflates the profiles layout and, once the view exists, attaches a ProfilesPagerAdapter to its
 * ViewPager so the three profile pages can be shown. The adapter is given the child fragment
 * manager, so the page fragments belong to this fragment and not to the activity. Nothing in this
 * class fills viewCache; it is only cleared when the view is destroyed.
 */
package app.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbetec.helixengine.R;

import java.util.HashMap;

import app.resources.ids.AppResourceIds;

public final class ProfilesFragment extends Fragment {

    public HashMap viewCache;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profiles,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) view.findViewById(AppResourceIds.view_pager);
        FragmentManager fragmentManager = getChildFragmentManager();
        PagerAdapter pagerAdapter = new ProfilesPagerAdapter(fragmentManager);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a cache that was never created.
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }
    }
}
