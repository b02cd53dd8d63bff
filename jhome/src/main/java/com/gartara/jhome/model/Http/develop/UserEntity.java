package com.gartara.jhome.model.Http.develop;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Result of /authserver/users/info. A new UserEntity (no user loaded) has a null content.
 */
@Data
@NoArgsConstructor
public class UserEntity {
    /**
     * Check for null before reading any user field, develop included.
     */
    private ContentBean content;

    @Data
    @NoArgsConstructor
    public static class ContentBean {
        private int id;
        private String username;
        private String nick;
        private String avatar;
        /**
         * Developer level; above 1 the H5 test panel is shown.
         */
        private int develop;
    }
}
