/* Stand-in for the transport runtime's executor factory; a is its one instance. */
package v1;

public final class m_2 implements S3.a_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }
}
