package game.client;

public final class ExitAction implements Action {@Override
public final void execute() {
   NetClient.getInstance().requestUpdate();
}





ExitAction() {
}
}
