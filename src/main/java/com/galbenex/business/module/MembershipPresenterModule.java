/*
 * Dagger module supplying the IMembershipView given to its constructor; the private field keeps
 * that instance for the module's lifetime.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IMembershipView;

import dagger.Module;
import dagger.Provides;

@Module
public class MembershipPresenterModule {

    private IMembershipView membershipView;

    public MembershipPresenterModule(IMembershipView membershipView) {
        this.membershipView = membershipView;
    }

    @Provides
    public IMembershipView getMembershipView() {
        return membershipView;
    }
}
