package cn.fenberel.library.imagepicker.manager;

import cn.fenberel.library.imagepicker.utils.MediaTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths chosen in the pick in progress, in the order they were chosen, up to a maximum count.
 */
public class SelectionManager {
    private static volatile SelectionManager instance;
    private final List<String> selectedPaths = new ArrayList<>();
    private int maxCount = 1;

    private SelectionManager() {
    }

    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }

    /** The live list of chosen paths. */
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setSelectedPaths(List<String> paths) {
        selectedPaths.clear();
        if (paths != null) {
            selectedPaths.addAll(paths);
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isSelected(String path) {
        return selectedPaths.contains(path);
    }

    public boolean canSelectMore() {
        return selectedPaths.size() < maxCount;
    }

    /**
     * Removes a chosen path or adds a new one. Returns false, changing nothing, when the path is new and the
     * maximum count is reached.
     */
    public boolean toggle(String path) {
        if (selectedPaths.remove(path)) {
            return true;
        }
        if (!canSelectMore()) {
            return false;
        }
        selectedPaths.add(path);
        return true;
    }

    public void clear() {
        selectedPaths.clear();
    }

    /** Both pictures or both videos. */
    public static boolean isSameType(String path1, String path2) {
        return MediaTypeUtils.isVideo(path1) == MediaTypeUtils.isVideo(path2);
    }
}
