/*
 * Holds one int scene id, which reads zero if it was never set.
 */
package cc.lormerel.tuogan.net.http.xjbean;

public class ResSceneAdd {

    /**
     * sceneId : 场景id
     */
    private int sceneId;

    public int getSceneId() {
        return sceneId;
    }

}
