/*
 * Backs the profiles ViewPager with three fixed pages. getItem creates a ProfilesFragmentContent
 * for the key at each position, and getPageTitle returns the matching label, so positions 0 to 2
 * must keep the same order in both methods.
 */
package app.profiles;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ProfilesPagerAdapter extends FragmentPagerAdapter {

    public ProfilesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Each page edits the profile stored under its key, the name its preferences file has.
    @Override
    public Fragment getItem(int position) {
        return new ProfilesFragmentContent(new String[] {"battery", "balanced", "performance"}[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String result;
        switch (position) {
            case 0:
                result = "Battery";
                break;
            case 1:
                result = "Balanced";
                break;
            case 2:
                result = "Performance";
                break;
            default:
                // Positions past 2 get an empty title, while getItem would throw
                // ArrayIndexOutOfBoundsException for them.
                result = "";
                break;
        }

        return result;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
