/*
 * Serves one WelcomeImageFragment per SlidingObject to a ViewPager, and reads the page count from
 * the list size on every call. FragmentStatePagerAdapter calls getItem when a page needs a new
 * fragment, and it may destroy off-screen fragments while keeping their saved state.
 */
package app.calrefen.live.adapters.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calrefen.live.fragments.WelcomeImageFragment;
import app.calrefen.live.items.SlidingObject;

import java.util.List;

public class SlidingVideoAdapter extends FragmentStatePagerAdapter {


        private List<SlidingObject> mSlidingObjects;

        public SlidingVideoAdapter(FragmentManager fm,
                                   List<SlidingObject> mSlidingObjects) {
            super(fm);
            this.mSlidingObjects = mSlidingObjects;

        }

        @Override
        public int getCount() {
            // The list is held by reference, so after it grows the pager shows the new pages only
            // once notifyDataSetChanged is called on this adapter.
            return mSlidingObjects.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Every position gets a WelcomeImageFragment of its object.
            switch (position) {
                case 0:
                case 1:
                case 2:
                    // A position past the end of the list throws, and getCount is what keeps the
                    // pager inside that range.
                    fragment = WelcomeImageFragment.getInstance(mSlidingObjects.get(position));
                    break;
                default:
                    fragment = WelcomeImageFragment.getInstance(mSlidingObjects.get(position));
                    break;
            }
            return fragment;
        }


    }
