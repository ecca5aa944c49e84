// Stand-in for the capture result of Huawei's ID-card capture plug-in (ML Kit card recognition,
// not served): the fields read from one side of the card, and its image.
package unnamed;

import android.graphics.Bitmap;

public class CardInfo {
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String idNum;
    public String authority;
    public String validDate;
    public Bitmap bitmap;
}
