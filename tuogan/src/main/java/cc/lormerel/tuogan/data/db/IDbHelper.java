/*
 * Empty interface with no methods; AppDbHelper implements it.
 */
package cc.lormerel.tuogan.data.db;

public interface IDbHelper {
}
