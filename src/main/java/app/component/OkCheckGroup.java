/*
 * Keeps CompoundButton children of a LinearLayout mutually exclusive: checking one child unchecks
 * the child checked before it, which is found again by view id. A private hierarchy listener gives
 * each added button an id that no sibling shares and attaches one shared check listener to it. A
 * hierarchy listener set from outside is chained behind the private one as a delegate. The checked
 * id changes through setCheckId, which notifies the OnCheckChangeListener or, if none is set,
 * remembers the change and reports it once a listener arrives.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class OkCheckGroup extends LinearLayout {

    /**
     * -1 is View.NO_ID, meaning nothing is checked.
     */
    int checkId = -1;

    ChildChangeListener checkChangeListener;
    CheckChangeListener checkListener;
    OnCheckChangeListener onCheckChangeListener;
    /**
     * Several changes made while no listener is set collapse into the single call made by
     * setOnCheckChangeListener.
     */
    boolean pendingCheckNotify;

    public OkCheckGroup(Context context) {
        super(context);
        init();
    }

    public OkCheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        checkListener = new CheckChangeListener();
        checkChangeListener = new ChildChangeListener();
        // Must go to super, because this class's own override only stores a delegate.
        super.setOnHierarchyChangeListener(checkChangeListener);
    }

    public int getCheckId() {
        return checkId;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Reset directly, not through setCheckId, so no listener is told.
        checkId = -1;
    }

    void setCheckId(int checkId) {
        if (this.checkId == checkId) {
            return;
        }
        this.checkId = checkId;
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCheckedChanged(OkCheckGroup.this);
        } else {
            pendingCheckNotify = true;
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
        if (onCheckChangeListener != null && pendingCheckNotify) {
            onCheckChangeListener.onCheckedChanged(OkCheckGroup.this);
            pendingCheckNotify = false;
        }
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Keeps the internal listener registered; the given listener receives each event after the
        // group has handled it.
        checkChangeListener.delegate = listener;
    }

    void setChildChecked(int id, boolean check) {
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(check);
        }
    }

    class ChildChangeListener implements OnHierarchyChangeListener {
        OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child instanceof CompoundButton) {
                int id = child.getId();
                // give the child a fresh id if it has none or shares one with a sibling
                if (id != NO_ID) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        // The new child is already counted among the children here, hence the
                        // identity check.
                        if (child != view && id == view.getId()) {
                            id = NO_ID;
                            break;
                        }
                    }
                }
                if (id == NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((CompoundButton) child).setOnCheckedChangeListener(checkListener);
                // A child that is added already checked takes over the selection and unchecks the
                // previous one.
                if (((CompoundButton) child).isChecked() && checkId != child.getId()) {
                    checkListener.onCheckedChanged((CompoundButton) child, true);
                }
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setOnCheckedChangeListener(null);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (isChecked) {
                int old = checkId;
                // checkId moves first. If A (id 5) was checked and B (id 7) is checked, A's
                // unchecking callback then finds checkId 7, not 5, and leaves B selected.
                setCheckId(id);
                if (old != NO_ID) {
                    setChildChecked(old, false);
                }
            } else if (checkId == id) {
                // Unchecking the checked child leaves nothing checked.
                setCheckId(NO_ID);
            }
        }
    }

    public interface OnCheckChangeListener {
        void onCheckedChanged(OkCheckGroup group);
    }
}
