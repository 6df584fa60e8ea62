// Stand-in for BigReactors' CoordTriplet (not available here)
package erogenousbeef.core.common;

public class CoordTriplet {
    public int x, y, z;

    public CoordTriplet(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
