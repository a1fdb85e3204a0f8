package app.calendar.view;

import androidx.annotation.NonNull;

public interface ContentConfig {
     @NonNull
     String getTTDPAppId();

     @NonNull
     String getTTDPAppPartner();

     @NonNull
     String getTTDPSecureKey();
}
