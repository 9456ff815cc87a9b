/*
 * Created through getInstance, which stores the SlidingObject as a serializable argument. The page
 * therefore survives fragment re-creation, and onCreateView reads it back to fill the image and
 * the two texts.
 */
package app.calrefen.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.calrefen.live.R;
import app.calrefen.live.items.SlidingObject;

/**
 * One welcome page: its image, title and text.
 */
public class WelcomeImageFragment extends Fragment {
    private static final String ARG_PAGE = "page";

    /**
     * Uses arguments rather than a constructor parameter, because the platform re-creates
     * fragments with the no-argument constructor and keeps only their arguments.
     */
    public static Fragment getInstance(SlidingObject slidingObject) {
        WelcomeImageFragment fragment = new WelcomeImageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, slidingObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_image, container, false);
        // Cast back to the type that getInstance stored under ARG_PAGE.
        SlidingObject page = (SlidingObject) getArguments().getSerializable(ARG_PAGE);
        ((ImageView) view.findViewById(R.id.welcomeImage)).setImageResource(page.getImageResource());
        ((TextView) view.findViewById(R.id.welcomeTitle)).setText(page.getShortDescription());
        ((TextView) view.findViewById(R.id.welcomeText)).setText(page.getLongDescription());
        return view;
    }
}
