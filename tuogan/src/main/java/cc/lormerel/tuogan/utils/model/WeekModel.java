/*
 * Converts a week of timer settings between a hex string and per-day lists of WeekBean. The string
 * holds 7 days of 32 hex characters; each day has 4 slots of 8 characters: start hour, end hour, a
 * mode/gear byte and a temperature/lock/wind byte. getWeekList decodes and drops out-of-range
 * slots, and getDataString encodes and pads missing slots with FFFFFFFF.
 */
package cc.lormerel.tuogan.utils.model;

import cc.lormerel.tuogan.bean.model.WeekBean;

import java.util.ArrayList;

/**
 * 定时的model数据转换
 */

@SuppressWarnings("all")
public final class WeekModel {

    /**
     * 根据返回的原始数据 转换成为WeekList (获取所有天的数据)
     */
    public static ArrayList<ArrayList<WeekBean>> getWeekList(String data){
        ArrayList<ArrayList<WeekBean>> weekBeanList = new ArrayList<>();
        // Input shorter than 224 characters yields an empty list, and characters past 224 are
        // ignored; a null string throws.
        if (data.length() >= 32 * 7){
            for (int i = 0; i < 7; i++){
                ArrayList<WeekBean> strings = new ArrayList<>();
                String currentDayData = data.substring(i*32,32+i*32);
                //每天都有4段数据
                for(int k=0;k<4;k++){
                    String currentTimeData = currentDayData.substring(k*8, 8+k*8);
                    WeekBean bean = new WeekBean();
                    int startHour = stringToInt(currentTimeData.substring(0,2));
                    bean.setStartHour(startHour);
                    int endHour = stringToInt(currentTimeData.substring(2,4));
                    bean.setEndHour(endHour);
                    // Worked slot 0810125B gives hours 8 and 16. Byte 0x12 gives mode 1 (high
                    // nibble) and gear 2 (low nibble). Byte 0x5B (91) gives temp 91>>2 = 22, lock
                    // bit 1 and wind bit 1.
                    bean.setMode(stringToInt(currentTimeData.substring(4,6)) >> 4);
                    int gear = stringToInt(currentTimeData.substring(4,6)) & 0x0f;
                    bean.setGear(gear);

                    int temp = stringToInt(currentTimeData.substring(6,8)) >> 2;
                    bean.setTemp(temp);
                    bean.setLock((stringToInt(currentTimeData.substring(6,8)) >> 1) &  0x01);
                    bean.setWind(stringToInt(currentTimeData.substring(6,8)) & 0x01);

                    // Slots failing these ranges are dropped. That includes FFFFFFFF padding and
                    // any unparsable pair, since stringToInt turns those into 255.
                    if (startHour > 48 || endHour > 48 || gear > 2 || temp > 50){

                    } else {
                        strings.add(bean);
                    }

                }


                weekBeanList.add(i,strings);

            }
        }
        return weekBeanList;
    }
    public static int stringToInt(String str){
        // 0xff is the result for any parse failure, and the range check in getWeekList then
        // rejects it.
        int value = 0xff;
        try{
            value = Integer.parseInt(str, 16);
        } catch (Exception e){}
        return value;
    }
    /*
    转换16进制字符
     */
    private static String intToFormatString(int value){
        // Pads to two lowercase hex digits, so each value must lie in 0 to 255 for its field to
        // stay exactly two characters.
        return value > 0x0f ? Integer.toString(value, 16) : "0" + Integer.toString(value, 16);
    }

    /**
     * 根据数组获取定时信息
     */
    public static String getDataString(ArrayList<ArrayList<WeekBean>> weekList){
        String dataString = "";
        // Only a 7-day list is encoded; any other size returns an empty string, and slots beyond
        // the fourth in a day are ignored.
        if (weekList.size() == 7){
            for (int i = 0; i < 7; i++){
                int timeRandSize = weekList.get(i).size();
                for(int k=0;k<4;k++){
                    if (timeRandSize > k) {
                        dataString += intToFormatString(weekList.get(i).get(k).getStartHour()) //开始小时
                                + intToFormatString(weekList.get(i).get(k).getEndHour())//结束小时
                                + intToFormatString((weekList.get(i).get(k).getMode() << 4) + weekList.get(i).get(k).getGear())
                                + intToFormatString((weekList.get(i).get(k).getTemp() << 2)
                                + (weekList.get(i).get(k).getLock() << 1)
                                + weekList.get(i).get(k).getWind());
                    } else {
                        dataString += "FFFFFFFF";
                    }
                }
            }
        }
        return dataString;
    }
}
