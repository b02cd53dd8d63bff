/*
 * Holds one feedback message; Lombok supplies accessors, equals, hashCode, toString and a no-arg
 * constructor, beside the hand-written constructor that sets every field.
 */
package cc.lormerel.lib.http.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class FeedbackBean {
    private String contact;
    private String msg;
    private String rid;
    private String tid;
    private String sceneId;
    private String userUuid;
    private String params;
    private String code;
    /**
     * Boxed Long that may be null, while fromUser is a primitive that defaults to false.
     */
    private Long userTime;
    private boolean fromUser;

    // Parameter order differs from the field order used by toString/equals.
    public FeedbackBean(String code, String contact, String msg, String rid, String tid, String sceneId,
            String userUuid, boolean fromUser, Long userTime, String params) {
        // All ten fields are assigned here, so none keeps its default value after this
        // constructor.
        this.code = code;
        this.contact = contact;
        this.msg = msg;
        this.rid = rid;
        this.tid = tid;
        this.sceneId = sceneId;
        this.userUuid = userUuid;
        this.fromUser = fromUser;
        this.userTime = userTime;
        this.params = params;
    }
}
