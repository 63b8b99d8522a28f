package cn.fenberel.library.imagepicker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.library.imagepicker.adapter.ImageFolderAdapter;
import cn.fenberel.library.imagepicker.model.ImageFolder;

import java.util.List;

/**
 * The popup listing the media folders; the caller listens on getAdapter().
 */
public class ImageFolderPopupWindow extends PopupWindow {
    private final ImageFolderAdapter adapter;

    public ImageFolderPopupWindow(Context context, List<ImageFolder> folders) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ImageFolderAdapter(context, folders);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public ImageFolderAdapter getAdapter() {
        return adapter;
    }
}
