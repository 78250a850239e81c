// Stand-in for Google Mobile Ads SDK LoadAdError (R8 name b.g.b.b.a.m): the error handed to failure callbacks.
package b.g.b.b.a;

public class m {
}
