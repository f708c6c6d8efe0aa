package text.free.messenger.com.mymessengers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name string for cloud-to-device messages, as declared in the app manifest.
     */
    public static final String C2D_MESSAGE="text.free.chat.com.messengers.permission.C2D_MESSAGE";
  }
}
