/*
 * Around-closure for goToMyInvestment. run ignores its args, reads the fragment and JoinPoint from
 * state slots 0 and 1, calls launchUserProductsPage and returns null.
 */
package com.galbenex.business.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalFragment$AjcClosure3 extends AroundClosure {
    public PersonalFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalFragment.launchUserProductsPage((PersonalFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
