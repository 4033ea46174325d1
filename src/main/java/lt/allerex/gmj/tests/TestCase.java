/*
 * Declares an empty public class named TestCase that has no members.
 */
package lt.allerex.gmj.tests;

public class TestCase {

}
