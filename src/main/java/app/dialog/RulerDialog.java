/*
 * Lets the user pick a height or a weight on a ruler widget in a dialog and hands the picked value
 * to a listener on confirm. The ruler reports values through both a scroll callback and an end
 * callback, and both overwrite one stored string; confirm dismisses the dialog and passes on that
 * string.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lsp.RulerView;
import com.garvetro.marriage.R;

public class RulerDialog extends Dialog implements View.OnClickListener, RulerView.OnChooseResulterListener
{
    private final RulerView rulerView;
    private String selectedValue;
    private ResultListener listener;

    public RulerDialog(@NonNull Context context, int layoutResID, int type)
    {
        super(context);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        rulerView = findViewById(R.id.app_view_ruler);
        TextView title = findViewById(R.id.item_ruler_dialog_title);
        TextView cancel = findViewById(R.id.cancel);
        TextView confirm = findViewById(R.id.confirm);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Type 1 sets height, 150 to 250 cm starting at 170 with a scale count of 2; any other
        // type sets weight, 50 to 200 kg starting at 110, leaving the ruler's own scale count.
        if (type == 1)
        {
            title.setText("您的身高");
            rulerView.setUnit("cm");
            rulerView.setMaxScale(250);
            rulerView.setMinScale(150);
            rulerView.setFirstScale(170);
            rulerView.setScaleCount(2);
        } else
        {
            title.setText("您的体重");
            rulerView.setUnit("kg");
            rulerView.setMaxScale(200);
            rulerView.setMinScale(50);
            rulerView.setFirstScale(110);
        }
        rulerView.setOnChooseResulterListener(this);
    }

    public RulerDialog(@NonNull Context context, int type)
    {
        this(context, R.layout.item_ruler_dialog, type);
    }

    /**
     * Both callbacks store the latest value, so confirm passes whatever the ruler reported last.
     */
    @Override
    public void onEndResult(String result)
    {
        selectedValue = result;
    }

    @Override
    public void onScrollResult(String result)
    {
        selectedValue = result;
    }

    public void setOnResultListener(ResultListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        int resId = v.getId();
        if (resId == R.id.cancel)
        {
            dismiss();
        } else if (resId == R.id.confirm)
        {
            // The dialog closes before the listener runs; if the ruler reported nothing before
            // confirm, the listener receives null.
            dismiss();
            if (listener != null)
                listener.onResult(selectedValue);
        }
    }

    public interface ResultListener
    {
        void onResult(String value);
    }
}
