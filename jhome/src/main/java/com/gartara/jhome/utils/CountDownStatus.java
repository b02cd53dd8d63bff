package com.gartara.jhome.utils;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One tick of the verification-code countdown: the time left, or finished.
 */
@Data
@NoArgsConstructor
public class CountDownStatus {
    private boolean finish;
    /**
     * Time left in milliseconds; it counts while finish is false.
     */
    private long millisUntilFinished;
}
