/* Stand-in for the state object D0.z_2 keeps across a suspension (field a0); named as a type only. */
package D0;

public class i0_2 {
}
