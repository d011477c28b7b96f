/*
 * Enumerates the user actions an analytics event can record. The event entity stores a constant by
 * its name rather than its position, so constants can be reordered freely, but renaming or
 * removing one leaves already stored rows that no longer map to a constant.
 */
package com.lorrovik.dl.analytics;

public enum ActionType {

    Add,
    AddIcon,
    AddMaterials,
    AddToReservation,
    BalanceMoreOptions,
    CancelBalance,
    Cancel,
    ClearIcon,
    CloseCollectionIcon,
    CloseBranchTemporarily,
    CompareCatalogingIcon,
    Complete,
    Create,
    CreateCompensation,
    CreateFee,
    EditBalance,
    EditNoteIcon,
    EditPasswordIcon,
    GenerateMaterialSelectionList,
    GetIcon,
    HideIcon,
    HideShowDetailsIcon,
    Link,
    LoanerHistory,
    MoveDownIcon,
    MoveToTopIcon,
    MoveUpIcon,
    Ok,
    PayBalanceIcon,
    Preview,
    Print,
    Refresh,
    ReimburseBalanceIcon,
    Remove,
    RemoveMenu,
    ReservationAmountIcon,
    Reset,
    Save,
    Search,
    Select,
    SendToCollectionIcon,
    ShareCatalogingIcon,
    SuspendLoans,
    Swap,
    TransferRecordIcon,
    UpdateIcon,
    Wizard,
    QuickLoanerSearch,
    EditActivationDate,

    Unknown


}
