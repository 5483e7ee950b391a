/*
 * Stand-in for com.androidsx.rateme, which no registry serves here: a small working replacement
 * holding only the members that RevolutionBar calls.
 */
package com.androidsx.rateme;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to rate the app: a header, a body text, a rate button and, if asked for, a share
 * button.
 */
public class RateMeDialog extends DialogFragment {
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=";

    public static class Builder {
        private final Bundle arguments = new Bundle();

        public Builder(String packageName) {
            arguments.putString("packageName", packageName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            arguments.putInt("headerBackground", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            arguments.putInt("bodyBackground", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            arguments.putInt("bodyText", color);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            arguments.putBoolean("showShare", show);
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            arguments.putInt("rateBackground", color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            arguments.putInt("ratePressedBackground", color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setArguments(arguments);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        final String packageName = arguments.getString("packageName");
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(arguments.getInt("bodyBackground", Color.WHITE));

        TextView header = new TextView(context);
        header.setText("Rate this app");
        header.setTextColor(Color.WHITE);
        header.setBackgroundColor(arguments.getInt("headerBackground", Color.DKGRAY));
        root.addView(header);

        TextView body = new TextView(context);
        body.setText("If you enjoy using this app, please take a moment to rate it.");
        body.setTextColor(arguments.getInt("bodyText", Color.BLACK));
        root.addView(body);

        Button rate = new Button(context);
        rate.setText("Rate");
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed},
                new ColorDrawable(arguments.getInt("ratePressedBackground", Color.GRAY)));
        background.addState(new int[0], new ColorDrawable(arguments.getInt("rateBackground", Color.LTGRAY)));
        rate.setBackground(background);
        rate.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            dismiss();
        });
        root.addView(rate);

        if (arguments.getBoolean("showShare")) {
            Button share = new Button(context);
            share.setText("Share");
            share.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, STORE_LINK + packageName)));
            root.addView(share);
        }
        return root;
    }
}
