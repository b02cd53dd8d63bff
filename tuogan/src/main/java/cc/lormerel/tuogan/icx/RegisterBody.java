package cc.lormerel.tuogan.icx;

/**
 * Request body of the register call. It has no fields, as no caller fills one.
 */
public class RegisterBody {
}
