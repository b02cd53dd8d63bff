package cc.lormerel.tuogan.bean.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景实体：标题、描述、图标和场景下的设备动作
 */
public class SceneManageBean {

    private int id;
    private String title;
    private String description;
    private String icons;
    private List<SceneAction> action;

    public int getId() {
        return id;
    }

    public String getTitle() {
        // Empty rather than null, unlike getDescription, which callers must check.
        return title == null ? "" : title;
    }

    /**
     * May return null; callers fall back to a default text.
     */
    public String getDescription() {
        return description;
    }

    public String getIcons() {
        return icons == null ? "" : icons;
    }

    /**
     * Returns a fresh empty list when none is set, so callers can iterate without a null check.
     */
    public List<SceneAction> getAction() {
        if (action == null)
            return new ArrayList<>();
        // Returns the stored list itself, so edits by a caller reach this bean. Items added to the
        // empty fallback are lost.
        return action;
    }
}
