/*
 * Shows a block screen whose title and message come from an ErrorMessage passed in the arguments
 * under messageKey. The texts from the layout stay when either string is missing or empty. The
 * link view is made clickable.
 */
package no.calvadex.reise.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.ErrorMessage;

public class TemporarilyBlockedFragment extends Fragment {
    public final static String messageKey = "temporarilyBlockedAppMessage";
    private String title;
    private String message;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        ErrorMessage blockAppMessage = args.getParcelable(messageKey);
        if(blockAppMessage != null) {
            this.title = blockAppMessage.title;
            this.message = blockAppMessage.message;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temporarily_blocked, container, false);
        TextView blockAppTitle = (TextView) view.findViewById(R.id.temporarily_blocked_title);
        TextView blockAppBody = (TextView) view.findViewById(R.id.temporarily_blocked_body);
        // Both strings must be non-null and non-empty; otherwise neither text is replaced.
        if(title != null && !title.isEmpty() && message != null && !message.isEmpty()) {
            blockAppTitle.setText(title);
            blockAppBody.setText(message);
        }
        TextView tempBlockAppLink = (TextView) view.findViewById(R.id.temporarily_blocked_link);
        // LinkMovementMethod lets the user follow links in this text.
        tempBlockAppLink.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
