/*
 * Joins BaseContract and ExtraContract into one type and adds no members.
 */
package unnamed;

public interface CombinedInterface extends BaseContract, ExtraContract {

}
