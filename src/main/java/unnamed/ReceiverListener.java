/*
 * Callback contract, extending PD, that receives an event together with its Owner.
 */
package unnamed;

public interface ReceiverListener extends PD {
    void onEvent(Owner owner, ED event);
}
