package com.gartara.jhome.model.Http;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A failed request as the screens see it: code -1 carries a message to show as it is, any other
 * code is looked up by ErrorMessageUtil.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ErrorBean {
    /**
     * Filled from HttpException.getCode by BaseRepository's default error path.
     */
    private int code;
    private String message;
}
