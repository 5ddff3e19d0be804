/*
 * Base class for service advertisers: subclasses implement startServer and stopServer and report
 * outcomes to the shared mListener.
 */
package com.dalsaria.andes.net.broadcast;

import com.dalsaria.andes.device.bean.DeviceDetailInfo;

public abstract class IBroadcastServer {

    /**
     * Public and null until registrationListener sets it, which is why the subclasses check for
     * null before posting.
     */
    public  IBroadcastRegistrationListener mListener;


    public void registrationListener(IBroadcastRegistrationListener listener){
        mListener = listener;
    }

    public interface IBroadcastRegistrationListener{
        /**
         * HigherBroadcastServer and LowerBroadcastServer pass a RegistrationData as object.
         */
        void onRegistrationFailed(IBroadcastServer iBroadcastServer,Object object);

        void onUnregistrationFailed(IBroadcastServer iBroadcastServer, Object object);

        void onServiceRegistered(IBroadcastServer iBroadcastServer,Object object);

        void onServiceUnregistered(IBroadcastServer iBroadcastServer, Object object);
    }

    public abstract void startServer(DeviceDetailInfo deviceDetailInfo);

    public abstract void stopServer();

}
