package app.profiles;

import androidx.fragment.app.FragmentManager;

public final class ProfilesPagerAdapter extends h.k.a.q {

    public ProfilesPagerAdapter(FragmentManager fm) {
        super(fm);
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
                result = "";
                break;
        }

        return result;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of titles in getPageTitle.
        return 3;
    }
}
