package cc.lormerel.tuogan.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of assets/area.json with its cities; both levels are picker items showing their
 * name.
 */
public class AreaJsonBean implements IPickerViewData {

    private int id;
    private String name;
    private List<CityBean> city;

    public int getId() {
        return id;
    }

    public String getName() {
        // Empty rather than null, so the picker text is never null.
        return name == null ? "" : name;
    }

    /**
     * Returns a fresh empty list when none is set, so callers can copy it without a null check.
     */
    public List<CityBean> getCity() {
        if (city == null)
            return new ArrayList<>();
        // Returns the stored list itself, so a caller's changes alter this bean. Only the empty
        // fallback is a fresh list.
        return city;
    }

    @Override
    public String getPickerViewText() {
        return getName();
    }

    public static class CityBean implements IPickerViewData {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        @Override
        public String getPickerViewText() {
            return getName();
        }
    }
}
