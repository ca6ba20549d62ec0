/*
 * Looks up and keeps the title view of a picker item row so callers can reuse it.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.garvetro.marriage.R;

public class ItemHolder
{
    public TextView titleView;

    public ItemHolder(View view)
    {
        titleView = view.findViewById(R.id.item_picker_title);
        TextView subtitle = view.findViewById(R.id.item_picker_subtitle);
    }
}
