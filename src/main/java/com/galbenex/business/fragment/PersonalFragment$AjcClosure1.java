/*
 * Around-closure for goToReceivePayment. run ignores its args, reads the fragment and JoinPoint
 * from state slots 0 and 1, calls launchReceivePaymentPage and returns null.
 */
package com.galbenex.business.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalFragment$AjcClosure1 extends AroundClosure {
    public PersonalFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalFragment.launchReceivePaymentPage((PersonalFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
