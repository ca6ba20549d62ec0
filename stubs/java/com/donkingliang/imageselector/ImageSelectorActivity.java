// Stand-in for donkingliang's ImageSelector (JitPack only, not served): lists the image files under the shared
// Pictures and DCIM folders; single mode returns the tapped one, else up to the max count are ticked and
// "确定" returns them. Paths go back under ImageSelector.SELECT_RESULT; none picked gives RESULT_CANCELED.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ImageSelectorActivity extends Activity {
    public static final String SINGLE = "single", MAX_SELECT_COUNT = "max_select_count";
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean single = getIntent().getBooleanExtra(SINGLE, false);
        int max = getIntent().getIntExtra(MAX_SELECT_COUNT, 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(paths);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, paths));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (single) {
            list.setOnItemClickListener((parent, view, position, id) -> finishWith(paths.get(position)));
        } else {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (max > 0 && list.getCheckedItemCount() > max) list.setItemChecked(position, false);
            });
            Button confirm = new Button(this);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                SparseBooleanArray checked = list.getCheckedItemPositions();
                ArrayList<String> picked = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) if (checked.get(i)) picked.add(paths.get(i));
                finishWith(picked.toArray(new String[0]));
            });
            root.addView(confirm);
        }
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f);
            else if (f.getName().toLowerCase().matches(".+\\.(jpe?g|png|gif|webp|bmp)")) paths.add(f.getAbsolutePath());
        }
    }

    private void finishWith(String... picked) {
        if (picked.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> result = new ArrayList<>(Arrays.asList(picked));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, result));
        }
        finish();
    }
}
