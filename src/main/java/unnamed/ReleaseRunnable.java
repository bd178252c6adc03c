package unnamed;

public class ReleaseRunnable implements Runnable{

    public final GamePlaySocketManager owner;

    public ReleaseRunnable(GamePlaySocketManager manager){
        this.owner = manager;
    }

    @Override
    public void run(){
        // Reads the owner's socket client once, stops it if present, then clears the owner's
        // field.
        SocketClient socketClient = owner.socketClient;
        if (socketClient!=null) socketClient.stop();
        owner.socketClient = null;
    }
}
