/*
 * Command that only shows one fixed error text through GameUi when executed.
 */
package game.core;

public final class RechargeFailedCommand implements Command
{

    RechargeFailedCommand(PaymentScreen paymentscreen)
    {
        
    }

    public final void execute()
    {
        GameUi.showError("Kh\u00F4ng th\u1EC3 g\u1EDFi tin nh\u1EAFn n\u1EA1p ti\u1EC1n. Xin ki\u1EC3m tra ti\u1EC1n v\u00E0 th\u1EED kh\u1EDFi \u0111\u1ED9ng l\u1EA1i game.");
    }
}
