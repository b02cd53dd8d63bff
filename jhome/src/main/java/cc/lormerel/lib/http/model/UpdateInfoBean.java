package cc.lormerel.lib.http.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of /authserver/users/updateinfo; the whole profile is sent each time.
 */
@Data
@NoArgsConstructor
public class UpdateInfoBean {
    /**
     * A primitive, so an unset id is sent as 0; a null nick or avatar is left out of the body.
     */
    private int id;
    private String nick;
    private String avatar;
}
