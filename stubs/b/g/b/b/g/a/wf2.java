// Stand-in for Google Mobile Ads SDK AppOpenAd implementation (R8 name b.g.b.b.g.a.wf2): a the ad manager.
package b.g.b.b.g.a;

import b.g.b.b.a.u.a_2;

public class wf2 extends a_2 {
    public zk2 a;
}
