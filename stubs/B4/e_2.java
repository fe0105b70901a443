/* Stand-in for the lock object D0.w_2 keeps across a suspension (field a0); named as a type only. */
package B4;

public class e_2 {
}
