// Stand-in for the crop library's aspect ratio option: a title and x:y (0:0 keeps the original).
package c.f.a.q;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {
    public final String title;
    public final float x, y;

    public a_2(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(title);
        p.writeFloat(x);
        p.writeFloat(y);
    }

    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        public a_2 createFromParcel(Parcel p) {
            return new a_2(p.readString(), p.readFloat(), p.readFloat());
        }

        public a_2[] newArray(int n) {
            return new a_2[n];
        }
    };
}
